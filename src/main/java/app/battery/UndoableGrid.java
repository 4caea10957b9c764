package app.battery;

import java.util.ArrayList;

/**
 * 게임 보드를 나타내는 클래스입니다.
 * 2D 배열 형태로 셀을 관리하고 undo 기능을 지원합니다.
 */
public class UndoableGrid {
    /**
     * rows and columns fix the size of cells and of every snapshot. The loops read the sizes from
     * cells itself.
     */
    public int rows;
    public int columns;
    
    // 실제 게임 상태를 저장하는 2D 배열
    public Tile[][] cells;
    
    // 실행 취소를 위한 스냅샷 저장 (회전 방식으로 관리)
    public Tile[][] snapshotSlot0;
    /**
     * snapshotSlot0 and snapshotSlot1 stay null until saveSnapshot first writes them. Only
     * snapshotSlot2 is allocated, as an all-null grid, in the constructor.
     */
    public Tile[][] snapshotSlot1;
    public Tile[][] snapshotSlot2;
    
    public boolean dirty;
    
    // 게임 진행 단계 카운터
    public int stepCount = 0;
    
    // 연속으로 실행된 undo 횟수
    public int undoCount = 0;
    
    // undo로 이전 상태가 적용되었지만 아직 새로운 스냅샷이 저장되지 않은 상태
    public boolean undoPending = false;

    /**
     * 새로운 Grid를 생성합니다.
     * 
     * @param rows 행 수
     * @param columns 열 수
     */
    public UndoableGrid(int rows, int columns) {
        // A negative size makes the array creation below throw NegativeArraySizeException. A zero
        // size gives a grid with no cells.
        this.rows = rows;
        this.columns = columns;

        // 메인 셀 배열 초기화
        this.cells = new Tile[rows][columns];
        
        // 세 번째 스냅샷 슬롯 초기화
        this.snapshotSlot2 = new Tile[rows][columns];

        // 모든 셀을 null로 초기화 (빈 상태)
        for (int row = 0; row < this.cells.length - 0; row++) {
            for (int col = 0; col < this.cells[0].length - 0; col++) {
                this.cells[row][col] = null;
                this.snapshotSlot2[row][col] = null;
            }
        }
    }

    /**
     * 빈 셀 중 랜덤한 위치를 반환합니다.
     * 
     * @return 랜덤한 빈 셀의 위치, 없으면 null
     */
    public Cell randomEmptyPosition() {
        // 빈 셀 위치들 중 랜덤하게 선택
        ArrayList<Cell> emptyPositions = getEmptyCells();
        
        if (emptyPositions.size() >= 1) {
            // 빈 셀 중 랜덤 인덱스 생성
            double random = Math.random();
            double size = emptyPositions.size();
            // Math.random() is in [0, 1), so the index is always 0 to size-1. With 5 empty cells,
            // 0.99 gives floor(4.95) = 4.
            return emptyPositions.get((int) Math.floor(random * size));
        }
        // A full grid returns null rather than a position.
        return null;
    }

    /**
     * 지정된 위치의 셀이 점유되어 있는지 확인합니다.
     * 
     * @param position 확인할 위치
     * @return 점유되어 있으면 true, 비어있으면 false
     */
    public boolean hasTile(final Cell position) {
        // A null or out-of-range position counts as unoccupied, because getTileAt returns null for
        // both.
        return this.getTileAt(position) != null;
    }

    /**
     * 지정된 위치가 그리드 범위 내에 있는지 확인합니다.
     * 
     * @param position 확인할 위치
     * @return 범위 내에 있으면 true, 범위 밖이면 false
     */
    public boolean isPositionInBounds(final Cell position) {
        // col is checked against the first array dimension and row against the second. This
        // matches the cells[col][row] indexing in getTileAt, insertTile and removeTile.
        return position.col() >= 0 && position.col() < this.cells.length && position.row() >= 0 && position.row() < this.cells[0].length;
    }

    /**
     * 지정된 셀을 그리드에서 제거합니다.
     * 
     * @param cell 제거할 셀
     */
    public void removeTile(final Tile cell) {
        // There is no bounds check here, so a cell outside the grid throws
        // ArrayIndexOutOfBoundsException.
        this.cells[cell.col()][cell.row()] = null;
    }

    /**
     * 현재 게임 상태의 스냅샷을 저장합니다.
     * 세 개의 슬롯을 번갈아가며 저장하여 undo 기능을 제공합니다.
     */
    public void saveSnapshot() {
        // The first save after an undo skips one extra step, so the slot that undo restored from
        // is not overwritten. With stepCount 3, undo moves to 2 and restores slot2. This save then
        // moves to 3, writes slot0 and leaves stepCount at 4.
        if (this.undoPending) {
            this.undoPending = false;

            this.undoCount = 0;
            this.stepCount += 1;
        }
        
        // stepCount에 따라 세 개의 슬롯 중 하나에 저장
        if (this.stepCount % 3 == 0) {
            // 첫 번째 스냅샷 슬롯에 저장
            this.snapshotSlot0 = new Tile[this.rows][this.columns];

            for (int row = 0; row < this.cells.length - 0; row++) {
                for (int col = 0; col < this.cells[0].length - 0; col++) {
                    // 셀이 null이면 null로 복사, 아니면 새 셀 생성하여 복사
                    if (this.cells[row][col] == null) {
                        this.snapshotSlot0[row][col] = null;
                    } else {
                        // Each snapshot cell takes its position from the loop indices and only
                        // value() from the live cell. The snapshot therefore shares no Tile
                        // instance with cells.
                        this.snapshotSlot0[row][col] = new Tile(row, col, this.cells[row][col].value());
                    }
                }
            }
        }
        
        if (this.stepCount % 3 == 1) {
            // 두 번째 스냅샷 슬롯에 저장
            this.snapshotSlot1 = new Tile[this.rows][this.columns];

            for (int row = 0; row < this.cells.length - 0; row++) {
                for (int col = 0; col < this.cells[0].length - 0; col++) {
                    // 셀이 null이면 null로 복사, 아니면 새 셀 생성하여 복사
                    if (this.cells[row][col] == null) {
                        this.snapshotSlot1[row][col] = null;
                    } else {
                        this.snapshotSlot1[row][col] = new Tile(row, col, this.cells[row][col].value());
                    }
                }
            }
        }
        
        if (this.stepCount % 3 == 2) {
            // 세 번째 스냅샷 슬롯에 저장
            this.snapshotSlot2 = new Tile[this.rows][this.columns];

            for (int row = 0; row < this.cells.length - 0; row++) {
                for (int col = 0; col < this.cells[0].length - 0; col++) {
                    // 셀이 null이면 null로 복사, 아니면 새 셀 생성하여 복사
                    if (this.cells[row][col] == null) {
                        this.snapshotSlot2[row][col] = null;
                    } else {
                        this.snapshotSlot2[row][col] = new Tile(row, col, this.cells[row][col].value());
                    }
                }
            }
        }
        
        // stepCount always advances after a save, so the next save goes to the following slot. For
        // example, saves at steps 0, 1 and 2 fill slot0, slot1 and slot2 and leave stepCount at 3.
        this.stepCount = this.stepCount + 1;
    }

    /**
     * 모든 빈 셀의 위치를 반환합니다.
     * 
     * @return 빈 셀 위치들의 리스트
     */
    public ArrayList<Cell> getEmptyCells() {
        // 모든 셀을 순회하며 빈 셀의 위치를 수집
        ArrayList<Cell> positions = new ArrayList<>();
        
        for (int row = 0; row < this.cells.length - 0; row++) {
            for (int col = 0; col < this.cells[0].length - 0; col++) {
                if (this.cells[row][col] == null) {
                    // Positions are collected row by row in index order. Each one is built as
                    // (row, col) from the array indices.
                    positions.add(new Cell(row, col));
                }
            }
        }
        
        return positions;
    }

    /**
     * 그리드에 빈 셀이 있는지 확인합니다.
     * 
     * @return 빈 셀이 있으면 true, 모든 셀이 채워져 있으면 false
     */
    public boolean hasEmptyCell() {
        // 빈 셀 위치들이 있는지 확인
        ArrayList<Cell> emptyPositions = this.getEmptyCells();
        // This builds the full empty-position list just to test its size, so every call walks
        // every cell.
        return emptyPositions.size() >= 1;
    }

    /**
     * 지정된 위치가 비어있는지 확인합니다.
     * 
     * @param position 확인할 위치
     * @return 비어있으면 true, 점유되어 있으면 false
     */
    public boolean isEmpty(final Cell position) {
        // This is also true for null or out-of-range positions.
        return !this.hasTile(position);
    }

    /**
     * 지정된 위치의 셀을 반환합니다.
     * 
     * @param position 가져올 셀의 위치
     * @return 해당 위치의 셀, 없으면 null
     */
    public Tile getTileAt(final Cell position) {
        // 위치가 null이거나 범위를 벗어나면 null 반환
        if (position == null || !this.isPositionInBounds(position)) {
            return null;
        }
        
        return this.cells[position.col()][position.row()];
    }

    /**
     * 지정된 행과 열의 셀을 반환합니다.
     * 
     * @param row 행 인덱스
     * @param col 열 인덱스
     * @return 해당 위치의 셀, 범위 밖이면 null
     */
    public Tile getTile(final int row, final int col) {
        // 행과 열이 범위 내에 있으면 셀 반환
        if (this.isInBounds(row, col)) {
            // Unlike getTileAt, this indexes cells[row][col] with the row first.
            return this.cells[row][col];
        }
        return null;
    }

    /**
     * 지정된 행과 열이 그리드 범위 내에 있는지 확인합니다.
     * 
     * @param row 행 인덱스
     * @param col 열 인덱스
     * @return 범위 내에 있으면 true, 범위 밖이면 false
     */
    public boolean isInBounds(final int row, final int col) {
        // Bounds use the real array lengths, with row checked against the first dimension.
        return row >= 0 && row < this.cells.length && col >= 0 && col < this.cells[0].length;
    }

    /**
     * 지정된 셀을 그리드에 설정합니다.
     * 
     * @param cell 설정할 셀
     */
    public void insertTile(final Tile cell) {
        // 셀의 위치에 해당하는 배열 위치에 셀을 설정
        this.cells[cell.col()][cell.row()] = cell;
    }

    /**
     * 이전 상태로 되돌립니다.
     * 최대 3회까지 undo 가능하며, 회전 방식으로 스냅샷을 관리합니다.
     */
    public void undo() {
        // Three slots allow at most three undos in a row. undoCount resets only when saveSnapshot
        // runs after an undo.
        if (this.undoCount >= 3) {
            return; // 최대 undo 횟수 3회 제한
        }
        
        this.undoCount = this.undoCount + 1;  // undo 횟수 증가
        // Undo restores the slot written at the decremented step. Java's % keeps the sign, so a
        // stepCount below zero matches no slot and cells stay as they are, although the counters
        // still change.
        this.stepCount = this.stepCount - 1;  // 이전 단계로 복귀
        this.undoPending = true;              // undo 대기 상태로 설정

        // 회전 방식으로 저장된 스냅샷을 복원
        // stepCount % 3 == 2일 때 -> slot2에서 복원
        if (this.stepCount % 3 == 2) {
            for (int row = 0; row < this.snapshotSlot2.length ; ++row) {
                for (int col = 0; col < this.snapshotSlot2[0].length; ++col) {
                    // 스냅샷이 null이면 현재 셀도 null로 설정, 아니면 스냅샷 값으로 복원
                    if (this.snapshotSlot2[row][col] == null) {
                        this.cells[row][col] = null;
                    } else {
                        // Restored cells are new instances, so editing cells afterwards leaves the
                        // snapshot intact for a later undo.
                        this.cells[row][col] = new Tile(row, col, this.snapshotSlot2[row][col].value());
                    }
                }
            }
        }
        
        // stepCount % 3 == 1일 때 -> slot1에서 복원
        if (this.stepCount % 3 == 1) {
            for (int row = 0; row < this.snapshotSlot1.length ; ++row) {
                for (int col = 0; col < this.snapshotSlot1[0].length; ++col) {
                    // 스냅샷이 null이면 현재 셀도 null로 설정, 아니면 스냅샷 값으로 복원
                    if (this.snapshotSlot1[row][col] == null) {
                        this.cells[row][col] = null;
                    } else {
                        this.cells[row][col] = new Tile(row, col, this.snapshotSlot1[row][col].value());
                    }
                }
            }
        }
        
        // stepCount % 3 == 0일 때 -> slot0에서 복원
        if (this.stepCount % 3 == 0) {
            for (int row = 0; row < this.snapshotSlot0.length ; ++row) {
                for (int col = 0; col < this.snapshotSlot0[0].length; ++col) {
                    // 스냅샷이 null이면 현재 셀도 null로 설정, 아니면 스냅샷 값으로 복원
                    if (this.snapshotSlot0[row][col] == null) {
                        this.cells[row][col] = null;
                    } else {
                        this.cells[row][col] = new Tile(row, col, this.snapshotSlot0[row][col].value());
                    }
                }
            }
        }
    }

    /**
     * Grid 객체를 복제합니다.
     * 
     * @return 복제된 Grid 객체
     */
    @Override
    public UndoableGrid clone() {
        // 새로운 2D 배열 생성 후 모든 셀을 복사
        Tile[][] cloned = new Tile[this.rows][this.columns];

        for (int row = 0; row < this.cells.length - 0; row++) {
            for (int col = 0; col < this.cells[0].length - 0; col++) {
                // 셀이 null이면 null로 복사, 아니면 새 셀 생성하여 복사
                if (this.cells[row][col] == null) {
                    cloned[row][col] = null;
                } else {
                    cloned[row][col] = new Tile(row, col, this.cells[row][col].value());
                }
            }
        }

        // Only cells is copied. The clone starts with stepCount 0, undoCount 0, no pending undo
        // and fresh snapshot slots.
        UndoableGrid result = new UndoableGrid(this.rows, this.columns);
        result.cells = cloned;

        return result;
    }
}
